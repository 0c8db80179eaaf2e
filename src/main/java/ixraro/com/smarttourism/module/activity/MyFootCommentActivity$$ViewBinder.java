/*
 * Connects five views of a MyFootCommentActivity layout to its fields by id and sends back-button
 * clicks to the activity's onClick. Each lookup uses findRequiredView, so a layout lacking one of
 * these ids makes bind fail instead of leaving a null field.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;

public class MyFootCommentActivity$$ViewBinder<T extends MyFootCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_main, "field 'emptyMain'");
    target.emptyMain = finder.castView(view, R.id.empty_main, "field 'emptyMain'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.backing, "field 'backing' and method 'onClick'");
    target.backing = finder.castView(view, R.id.backing, "field 'backing'");
    // The debouncing listener drops taps that follow too closely, so a double tap does not trigger
    // finish twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick();
          }
        });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_lv, "field 'lvLv'");
    target.lvLv = finder.castView(view, R.id.lv_lv, "field 'lvLv'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.emptyMain = null;
    target.noNet = null;
    target.backing = null;
    target.title = null;
    target.lvLv = null;
  }
}
