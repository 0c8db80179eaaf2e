/*
 * Binds the eight views of the footprint list header into a CityFootInfoActivity.ViewHolder,
 * looking each one up by id inside the header view passed as source. A missing view or a type
 * mismatch makes bind fail, and the error names the field. No listeners are set here; the activity
 * attaches clicks to backing, rightIv and ivFootInfoBig itself.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;

public class CityFootInfoActivity$ViewHolder$$ViewBinder<T extends CityFootInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the ViewHolder constructor with the header inflated by the activity, so the ids
   * resolve only within that header and not in the activity's main layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_foot_info_big, "field 'ivFootInfoBig'");
    target.ivFootInfoBig = finder.castView(view, R.id.iv_foot_info_big, "field 'ivFootInfoBig'");
    view = finder.findRequiredView(source, R.id.backing, "field 'backing'");
    target.backing = finder.castView(view, R.id.backing, "field 'backing'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.iv_foot_info_sendUser, "field 'ivFootInfoSendUser'");
    target.ivFootInfoSendUser = finder.castView(view, R.id.iv_foot_info_sendUser, "field 'ivFootInfoSendUser'");
    view = finder.findRequiredView(source, R.id.tv_foot_info_sendusername, "field 'tvFootInfoSendusername'");
    target.tvFootInfoSendusername = finder.castView(view, R.id.tv_foot_info_sendusername, "field 'tvFootInfoSendusername'");
    view = finder.findRequiredView(source, R.id.tv_foot_info_sendtime, "field 'tvFootInfoSendtime'");
    target.tvFootInfoSendtime = finder.castView(view, R.id.tv_foot_info_sendtime, "field 'tvFootInfoSendtime'");
    view = finder.findRequiredView(source, R.id.tv_foot_info_sendcity, "field 'tvFootInfoSendcity'");
    target.tvFootInfoSendcity = finder.castView(view, R.id.tv_foot_info_sendcity, "field 'tvFootInfoSendcity'");
    view = finder.findRequiredView(source, R.id.tv_foot_info_context, "field 'tvFootInfoContext'");
    target.tvFootInfoContext = finder.castView(view, R.id.tv_foot_info_context, "field 'tvFootInfoContext'");
  }

  /**
   * Clears all eight fields, so bind has to run again before the holder's views are used.
   */
  @Override public void unbind(T target) {
    target.ivFootInfoBig = null;
    target.backing = null;
    target.rightIv = null;
    target.ivFootInfoSendUser = null;
    target.tvFootInfoSendusername = null;
    target.tvFootInfoSendtime = null;
    target.tvFootInfoSendcity = null;
    target.tvFootInfoContext = null;
  }
}
