/*
 * Binds nine views of the detail screen's layout into CityFootInfoActivity's fields, and sends
 * clicks from six of them to the activity's single onClick. Each view is looked up by id in source
 * and then cast to its field's type. A missing id or a wrong type makes bind fail, and the quoted
 * field description appears in the error message. Every click listener is a
 * DebouncingOnClickListener, so a rapid second tap is dropped before it reaches onClick. unbind
 * only clears the nine fields.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class CityFootInfoActivity$$ViewBinder<T extends CityFootInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run after the activity has set its content view, because every lookup is done in the
   * view hierarchy that source reaches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_foot_info_replys, "field 'lvFootInfoReplys'");
    target.lvFootInfoReplys = finder.castView(view, R.id.lv_foot_info_replys, "field 'lvFootInfoReplys'");
    view = finder.findRequiredView(source, R.id.iv_foot_info_like, "field 'ivFootInfoLike' and method 'onClick'");
    target.ivFootInfoLike = finder.castView(view, R.id.iv_foot_info_like, "field 'ivFootInfoLike'");
    // Each wired view forwards to the same target.onClick, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_foot_info_like, "field 'tvFootInfoLike' and method 'onClick'");
    target.tvFootInfoLike = finder.castView(view, R.id.tv_foot_info_like, "field 'tvFootInfoLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cityfootinfo_del_or_report, "field 'tvCityfootinfoDelOrReport' and method 'onClick'");
    target.tvCityfootinfoDelOrReport = finder.castView(view, R.id.tv_cityfootinfo_del_or_report, "field 'tvCityfootinfoDelOrReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cityfootinfo_cancel, "field 'tvCityfootinfoCancel' and method 'onClick'");
    target.tvCityfootinfoCancel = finder.castView(view, R.id.tv_cityfootinfo_cancel, "field 'tvCityfootinfoCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ityfootinfo_info_up, "field 'llItyfootinfoInfoUp'");
    target.llItyfootinfoInfoUp = finder.castView(view, R.id.ll_ityfootinfo_info_up, "field 'llItyfootinfoInfoUp'");
    view = finder.findRequiredView(source, R.id.tv_foot_info_sendnow, "field 'tv_foot_info_sendnow' and method 'onClick'");
    target.tv_foot_info_sendnow = finder.castView(view, R.id.tv_foot_info_sendnow, "field 'tv_foot_info_sendnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reply input is an EditText, and it is also a click target, so tapping it reaches
    // onClick, which then shows its cursor.
    view = finder.findRequiredView(source, R.id.tv_foot_info_wantreply, "field 'tvFootInfoWantreply' and method 'onClick'");
    target.tvFootInfoWantreply = finder.castView(view, R.id.tv_foot_info_wantreply, "field 'tvFootInfoWantreply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // up is the bar whose bottom padding the activity's keyboard listener adjusts.
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
  }

  /**
   * Only the field references are dropped here. The click listeners stay on the views, and they
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.lvFootInfoReplys = null;
    target.ivFootInfoLike = null;
    target.tvFootInfoLike = null;
    target.tvCityfootinfoDelOrReport = null;
    target.tvCityfootinfoCancel = null;
    target.llItyfootinfoInfoUp = null;
    target.tv_foot_info_sendnow = null;
    target.tvFootInfoWantreply = null;
    target.up = null;
  }
}
