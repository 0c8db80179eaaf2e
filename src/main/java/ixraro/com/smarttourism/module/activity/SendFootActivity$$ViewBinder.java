/*
 * Binds an activity's views into the fields of a SendFootActivity and sends clicks on three of
 * those views to its single onClick method. bind looks up each view by its ID in the source, casts
 * it to the field's type and stores it on the target. findRequiredView fails when an ID is absent,
 * and the description string names the field in that error. unbind later clears the same seven
 * fields so the activity no longer holds the views.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class SendFootActivity$$ViewBinder<T extends SendFootActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backing, "field 'backing' and method 'onClick'");
    target.backing = finder.castView(view, R.id.backing, "field 'backing'");
    // The listener drops a click that follows another too closely and then calls onClick. The
    // backing, right_iv and iv_sendfoot views all share that onClick, which tells them apart by
    // view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_sendfoot, "field 'etSendfoot'");
    target.etSendfoot = finder.castView(view, R.id.et_sendfoot, "field 'etSendfoot'");
    view = finder.findRequiredView(source, R.id.iv_sendfoot, "field 'ivSendfoot' and method 'onClick'");
    target.ivSendfoot = finder.castView(view, R.id.iv_sendfoot, "field 'ivSendfoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
  }

  /**
   * This must stay in step with bind: each field assigned there is nulled here. A field added to
   * bind needs a matching line in this method.
   */
  @Override public void unbind(T target) {
    target.backing = null;
    target.title = null;
    target.rightIv = null;
    target.titleBar = null;
    target.etSendfoot = null;
    target.ivSendfoot = null;
    target.num = null;
  }
}
