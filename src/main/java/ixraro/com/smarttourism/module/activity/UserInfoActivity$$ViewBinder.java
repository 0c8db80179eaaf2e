/*
 * Wires UserInfoActivity's views to its layout. bind looks up seven views by id and stores them in
 * the target's fields, then attaches a click listener to seven more views, and each of those
 * listeners forwards to target.onClick. unbind clears the stored fields so the activity no longer
 * holds those views through them. bind has to run after the content view is set, because every
 * lookup is a required one and fails when the id is absent from source.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's type. The quoted description names the
    // field in the error that is raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_my_icon, "field 'ivMyIcon'");
    target.ivMyIcon = finder.castView(view, R.id.iv_my_icon, "field 'ivMyIcon'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_my_sig, "field 'tvMySig'");
    target.tvMySig = finder.castView(view, R.id.tv_my_sig, "field 'tvMySig'");
    view = finder.findRequiredView(source, R.id.page2, "field 'page2'");
    target.page2 = finder.castView(view, R.id.page2, "field 'page2'");
    // The one view variable is reused here. From this point on, the views found only get listeners
    // and are not stored on the target.
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until shortly after one has been handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_age, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_addr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_my_sig, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are cleared; the click listeners stay on their views.
    target.ivMyIcon = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvAddr = null;
    target.tvMySig = null;
    target.page2 = null;
  }
}
