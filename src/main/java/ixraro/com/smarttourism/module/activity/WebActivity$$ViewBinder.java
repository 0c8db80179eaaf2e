/*
 * Binds WebActivity's views from a layout source. bind looks up the web view, the title text and
 * the no-network panel by id and stores them in the target's fields. It also gives the back
 * control a debounced click listener that calls the target's onClick. unbind clears the three
 * fields so the target stops holding those views.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

public class WebActivity$$ViewBinder<T extends ixraro.com.smarttourism.module.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    // The back control is looked up only to attach its listener and is not stored in a field, so
    // unbind has nothing to clear for it.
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
    target.webView = null;
    target.title = null;
    target.noNet = null;
  }
}
