/*
 * Wires PublishQuestionActivity's annotated view fields and its click handling to the inflated
 * layout. bind looks up each required view by id, casts it to the field's type and stores it on
 * the target. Three views (select_city, post_qusetion and backing) also get listeners that forward
 * to target.onClick, where the view id picks the action. unbind clears the stored fields so the
 * target no longer holds its views.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class PublishQuestionActivity$$ViewBinder<T extends PublishQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error raised when the view is missing or of the wrong
    // type; it does not change a successful lookup.
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.title_num, "field 'titleNum'");
    target.titleNum = finder.castView(view, R.id.title_num, "field 'titleNum'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'selectCity' and method 'onClick'");
    target.selectCity = finder.castView(view, R.id.select_city, "field 'selectCity'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on these views
    // is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.post_qusetion, "field 'postQusetion' and method 'onClick'");
    target.postQusetion = finder.castView(view, R.id.post_qusetion, "field 'postQusetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backing has no field, so only its listener is set here and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleContent = null;
    target.titleNum = null;
    target.content = null;
    target.textNum = null;
    target.selectCity = null;
    target.mFlowLayout = null;
    target.postQusetion = null;
  }
}
