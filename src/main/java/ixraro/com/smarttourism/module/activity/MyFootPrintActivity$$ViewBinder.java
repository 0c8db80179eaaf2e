/*
 * Wires MyFootPrintActivity's views. bind looks up the footprint list, the empty-state layout and
 * the no-network layout by id, casts them into the activity's fields, and sends clicks on the back
 * view to onClick through a debouncing listener. unbind clears the three fields again.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;

public class MyFootPrintActivity$$ViewBinder<T extends MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.foot_list, "field 'footList'");
    target.footList = finder.castView(view, R.id.foot_list, "field 'footList'");
    view = finder.findRequiredView(source, R.id.empty_main, "field 'emptyMain'");
    target.emptyMain = finder.castView(view, R.id.empty_main, "field 'emptyMain'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.footList = null;
    target.emptyMain = null;
    target.noNet = null;
  }
}
