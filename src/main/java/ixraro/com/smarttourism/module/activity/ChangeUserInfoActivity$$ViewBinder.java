/*
 * Wires ChangeUserInfoActivity's annotated fields to views looked up by resource id in the source,
 * and sends clicks on the save, back and cancel views to the activity's one onClick handler, which
 * tells them apart by id. bind has to run before the activity reads any of these fields. unbind
 * clears the same seven field references and leaves the click listeners on the views.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class ChangeUserInfoActivity$$ViewBinder<T extends ChangeUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description rather than returning null when the id is
    // absent, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_chengetext, "field 'etChengetext'");
    target.etChengetext = finder.castView(view, R.id.et_chengetext, "field 'etChengetext'");
    view = finder.findRequiredView(source, R.id.et_mysig, "field 'etMysig'");
    target.etMysig = finder.castView(view, R.id.et_mysig, "field 'etMysig'");
    view = finder.findRequiredView(source, R.id.et_mysig_num, "field 'etMysigNum'");
    target.etMysigNum = finder.castView(view, R.id.et_mysig_num, "field 'etMysigNum'");
    view = finder.findRequiredView(source, R.id.rl_other, "field 'rlOther'");
    target.rlOther = finder.castView(view, R.id.rl_other, "field 'rlOther'");
    view = finder.findRequiredView(source, R.id.rl_mysig, "field 'rlMysig'");
    target.rlMysig = finder.castView(view, R.id.rl_mysig, "field 'rlMysig'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backing and cancel_text have no field and are looked up only to attach the listener, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.etChengetext = null;
    target.etMysig = null;
    target.etMysigNum = null;
    target.rlOther = null;
    target.rlMysig = null;
    target.tvSave = null;
  }
}
