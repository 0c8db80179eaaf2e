/*
 * Binds QuestionAnswerActivity's noNet field to the required no_net view, failing if that view is
 * absent, and clears the field on unbind.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;

import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;

public class QuestionAnswerActivity$$ViewBinder<T extends QuestionAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
  }

  @Override public void unbind(T target) {
    target.noNet = null;
  }
}
