/*
 * Connects FootPrintActivity's ten annotated view fields to the views in the source, and sends
 * clicks on backing, hot_tab, new_tab and postFoot to the activity's single onClick, which picks
 * the action by view id. bind runs when the activity calls ButterKnife.bind in onCreate. unbind
 * nulls the fields but leaves every listener attached.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class FootPrintActivity$$ViewBinder<T extends FootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two underline views are stored without a cast because their fields are typed as plain
    // View.
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    // backing both fills a field and gets the click listener. The same view object serves both.
    view = finder.findRequiredView(source, R.id.backing, "field 'backing' and method 'onClick'");
    target.backing = finder.castView(view, R.id.backing, "field 'backing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views bound without a listener (load_more, tvHot, tvNew, title, noNet) are only read or
    // restyled by the activity.
    view = finder.findRequiredView(source, R.id.load_more, "field 'load_more'");
    target.load_more = finder.castView(view, R.id.load_more, "field 'load_more'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.hot_tab, "field 'hotTab' and method 'onClick'");
    target.hotTab = finder.castView(view, R.id.hot_tab, "field 'hotTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.new_tab, "field 'newTab' and method 'onClick'");
    target.newTab = finder.castView(view, R.id.new_tab, "field 'newTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    // postFoot is looked up only for its listener and has no field, so it is absent from unbind.
    view = finder.findRequiredView(source, R.id.postFoot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vLine1 = null;
    target.vLine2 = null;
    target.backing = null;
    target.load_more = null;
    target.tvHot = null;
    target.hotTab = null;
    target.tvNew = null;
    target.newTab = null;
    target.title = null;
    target.noNet = null;
  }
}
