/*
 * Binds only the no-network layout to noNet and clears it on unbind; the activity looks up its
 * other views with findViewById.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;

public class NearPersonActivity$$ViewBinder<T extends NearPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
  }

  @Override
  public void unbind(T target) {
    target.noNet = null;
  }
}
