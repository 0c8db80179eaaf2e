/*
 * Wires the answer-detail screen's views into the fields of AnswerInfoActivity and sends clicks
 * from seven of those views to its single onClick method. bind looks up each id in the source
 * once, casts it to the field's declared type and assigns it. Where a click is bound, the same
 * found view also gets a listener. unbind runs after bind and sets the sixteen view fields back to
 * null.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;

import ixraro.com.smarttourism.R;

/**
 * The generic bound lets one binder serve AnswerInfoActivity or any subclass, because each
 * assignment writes package-visible fields declared on that class.
 */
public class AnswerInfoActivity$$ViewBinder<T extends ixraro.com.smarttourism.module.activity.AnswerInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched; when the activity calls
     * ButterKnife.bind(this), that object is the activity itself.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in error messages. findRequiredView fails at once if
        // the layout lacks this id, so a renamed or removed id shows up at bind time instead of as
        // a null field later.
        view = finder.findRequiredView(source, R.id.question_like, "field 'questionLike'");
        // castView converts the found view to the field's type, TextView here. A view of another
        // type under this id makes it fail with the same description.
        target.questionLike = finder.castView(view, R.id.question_like, "field 'questionLike'");
        view = finder.findRequiredView(source, R.id.zan, "field 'zan' and method 'onClick'");
        target.zan = finder.castView(view, R.id.zan, "field 'zan'");
        // Each clickable view gets its own debouncing listener that passes the clicked view to
        // target.onClick, where the view id picks the action. The debounce drops a click that
        // arrives before the previous one has been processed, so a double tap fires only once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.question_give_an, "field 'questionGiveAn'");
        target.questionGiveAn = finder.castView(view, R.id.question_give_an, "field 'questionGiveAn'");
        view = finder.findRequiredView(source, R.id.q_title, "field 'qTitle'");
        target.qTitle = finder.castView(view, R.id.q_title, "field 'qTitle'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.best_answer, "field 'bestAnswer'");
        target.bestAnswer = finder.castView(view, R.id.best_answer, "field 'bestAnswer'");
        view = finder.findRequiredView(source, R.id.answer_content, "field 'answerContent'");
        target.answerContent = finder.castView(view, R.id.answer_content, "field 'answerContent'");
        view = finder.findRequiredView(source, R.id.answer_photo_container, "field 'answerPhotoContainer'");
        target.answerPhotoContainer = finder.castView(view, R.id.answer_photo_container, "field 'answerPhotoContainer'");
        view = finder.findRequiredView(source, R.id.answer_time, "field 'answerTime'");
        target.answerTime = finder.castView(view, R.id.answer_time, "field 'answerTime'");
        view = finder.findRequiredView(source, R.id.praise_text, "field 'praiseText' and method 'onClick'");
        target.praiseText = finder.castView(view, R.id.praise_text, "field 'praiseText'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.adopt, "field 'adopt' and method 'onClick'");
        target.adopt = finder.castView(view, R.id.adopt, "field 'adopt'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.praise_big, "field 'praiseBig'");
        target.praiseBig = finder.castView(view, R.id.praise_big, "field 'praiseBig'");
        view = finder.findRequiredView(source, R.id.iv_big1, "field 'ivBig1' and method 'onClick'");
        target.ivBig1 = finder.castView(view, R.id.iv_big1, "field 'ivBig1'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.iv_big2, "field 'ivBig2' and method 'onClick'");
        target.ivBig2 = finder.castView(view, R.id.iv_big2, "field 'ivBig2'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.iv_big3, "field 'ivBig3' and method 'onClick'");
        target.ivBig3 = finder.castView(view, R.id.iv_big3, "field 'ivBig3'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        // backing is bound only for its click and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
      }

  /**
   * Only field references are cleared here. The target must not touch these views after unbind, or
   * it will hit nulls.
   */
  @Override public void unbind(T target) {
    target.questionLike = null;
    target.zan = null;
    target.questionGiveAn = null;
    target.qTitle = null;
    target.userIcon = null;
    target.userName = null;
    target.bestAnswer = null;
    target.answerContent = null;
    target.answerPhotoContainer = null;
    target.answerTime = null;
    target.praiseText = null;
    target.adopt = null;
    target.praiseBig = null;
    target.ivBig1 = null;
    target.ivBig2 = null;
    target.ivBig3 = null;
  }
}
