/*
 * Looks up each view of AnswerQuestionActivity's layout by id, casts it into the matching target
 * field, and gives four of them a click listener that forwards to the target's single onClick.
 * bind must run after the layout is set, because every lookup is required; unbind clears all
 * eleven fields that bind filled.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.view.GridViewForScrollView;

/**
 * Typed on T so that the same binder also serves any subclass of the activity.
 */
public class AnswerQuestionActivity$$ViewBinder<T extends AnswerQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws when the id is absent from the layout, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The listener goes on the view just found, so each find, cast and listener step must stay
    // together in this order. The debouncing wrapper drops a second click that arrives before the
    // first has been handled on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the sources apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backing, "field 'backing' and method 'onClick'");
    target.backing = finder.castView(view, R.id.backing, "field 'backing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Apart from the add-picture button, the views from here on get no listener; the activity
    // wires the grid's item taps itself.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.question_title, "field 'questionTitle'");
    target.questionTitle = finder.castView(view, R.id.question_title, "field 'questionTitle'");
    view = finder.findRequiredView(source, R.id.answer_edit, "field 'answerEdit'");
    target.answerEdit = finder.castView(view, R.id.answer_edit, "field 'answerEdit'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    // The layout id photo fills the photoGridView field.
    view = finder.findRequiredView(source, R.id.photo, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.photo, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.iv_add_pic_btn, "field 'ivAddPicBtn' and method 'onClick'");
    target.ivAddPicBtn = finder.castView(view, R.id.iv_add_pic_btn, "field 'ivAddPicBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hint_add_pic, "field 'llHintAddPic'");
    target.llHintAddPic = finder.castView(view, R.id.ll_hint_add_pic, "field 'llHintAddPic'");
    view = finder.findRequiredView(source, R.id.selected_photo, "field 'selectedPhoto'");
    target.selectedPhoto = finder.castView(view, R.id.selected_photo, "field 'selectedPhoto'");
  }

  /**
   * Nulls each field that bind set, so the activity no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.rightText = null;
    target.backing = null;
    target.titleBar = null;
    target.questionTitle = null;
    target.answerEdit = null;
    target.textNum = null;
    target.photoGridView = null;
    target.ivAddPicBtn = null;
    target.llHintAddPic = null;
    target.selectedPhoto = null;
  }
}
