/*
 * Binds SearchActivity's views for ButterKnife. bind looks up each view by id in source, casts it
 * to the target field's type and assigns it. It also routes clicks on tv_cancle and tv_search to
 * target.onClick. unbind sets the same nine fields back to null. bind writes the fields directly,
 * so they must be reachable from this package. It must run after the layout is set so that the ids
 * can be found.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends ixraro.com.smarttourism.module.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.empty_main, "field 'emptyMain'");
    target.emptyMain = finder.castView(view, R.id.empty_main, "field 'emptyMain'");
    view = finder.findRequiredView(source, R.id.search_nead1, "field 'searchNead1'");
    target.searchNead1 = finder.castView(view, R.id.search_nead1, "field 'searchNead1'");
    view = finder.findRequiredView(source, R.id.search_nead2, "field 'searchNead2'");
    target.searchNead2 = finder.castView(view, R.id.search_nead2, "field 'searchNead2'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops a repeat click that arrives before it re-arms, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'");
    target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.emptyMain = null;
    target.searchNead1 = null;
    target.searchNead2 = null;
    target.lvSearch = null;
    target.tvCancle = null;
    target.tvSearch = null;
    target.rlHot = null;
    target.tag = null;
  }
}
