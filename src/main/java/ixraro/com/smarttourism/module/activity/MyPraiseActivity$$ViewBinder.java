/*
 * Wires MyPraiseActivity's views. bind casts the two tab labels, the content container and the
 * empty-state and no-network layouts into fields, and keeps the two underline views as plain
 * Views. It attaches debouncing click listeners to the back view and to both tab views. unbind
 * clears the fields.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class MyPraiseActivity$$ViewBinder<T extends MyPraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_foot, "field 'tvFoot'");
    target.tvFoot = finder.castView(view, R.id.tv_foot, "field 'tvFoot'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    // The divider lines are stored as plain Views, so no cast is needed.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_an, "field 'tvAn'");
    target.tvAn = finder.castView(view, R.id.tv_an, "field 'tvAn'");
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.empty_main, "field 'emptyMain'");
    target.emptyMain = finder.castView(view, R.id.empty_main, "field 'emptyMain'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    // The back view gets a single listener. It calls onClick(View) first, which does nothing for
    // this id, and then onClick(), which finishes the activity.
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    // Both tab views go to onClick(View), which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.foot_tab, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.an_tab, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.tvFoot = null;
    target.vLine1 = null;
    target.tvAn = null;
    target.vLine2 = null;
    target.content = null;
    target.emptyMain = null;
    target.noNet = null;
  }
}
