/*
 * Binds the four views of PhotoAlbumActivity's layout to its fields and connects its back button.
 * bind finds each required view by id in source and casts it to the field's type. The back view
 * only gets a debounced listener that calls the no-argument onClick(). unbind nulls the four
 * fields but leaves that listener in place.
 */
package ixraro.com.smarttourism.module.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.view.BottomRecyclerView;

/**
 * Butterknife生成的Finder类可以为任何类型的对象注入view，不仅仅局限与Activity，
 * 只要为Finder和ButterKnife.ViewBinder实现一个被注入的对象就可以了。
 */
public class PhotoAlbumActivity$$ViewBinder<T extends PhotoAlbumActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      //给PhotoAlbumActivity的filed进行注入
    target.rvScenicPhoto = finder.<BottomRecyclerView>castView(finder.findRequiredView(source, R.id.rv_scenicPhoto, "field 'rvScenicPhoto'"), R.id.rv_scenicPhoto, "field 'rvScenicPhoto'");
    target.swRvPic = finder.<SwipeRefreshLayout>castView(finder.findRequiredView(source, R.id.sw_rv_pic, "field 'swRvPic'"), R.id.sw_rv_pic, "field 'swRvPic'");
    target.emptyMain = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.empty_main, "field 'emptyMain'"), R.id.empty_main, "field 'emptyMain'");
    target.noNet = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.no_net, "field 'noNet'"), R.id.no_net, "field 'noNet'");
    View view;
    // The back view has no field; its listener calls onClick(), which finishes the activity.
    view = finder.findRequiredView(source,R.id.backing,"method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){

        @Override
        public void doClick(View v) {
            target.onClick();
        }
    });
  }

  @Override
  public void unbind(T target) {
      //释放资源
      target.rvScenicPhoto = null;
      target.swRvPic = null;
      target.emptyMain = null;
      target.noNet = null;
  }
}
