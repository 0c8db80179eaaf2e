/*
 * Binds the views of PersonInfoActivity's layout to its fields and connects its click handlers.
 * bind finds each required view by id in source, casts it to the field's type and assigns it to
 * the target. The attention view is stored in a field and also gets a click listener; the back
 * view only gets a listener. unbind nulls each field that bind assigned, so it is meant to be
 * called after bind.
 */
package ixraro.com.smarttourism.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ixraro.com.smarttourism.R;

/**
 * Butterknife生成的Finder类可以为任何类型的对象注入view，不仅仅局限与Activity，
 * 只要为Finder和ButterKnife.ViewBinder实现一个被注入的对象就可以了。
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //给PersonInfoActivity的filed进行注入
    target.personIcon = finder.castView(finder.findRequiredView(source, R.id.person_icon, "field 'personIcon'"), R.id.person_icon, "field 'personIcon'");
    target.personName = finder.castView(finder.findRequiredView(source, R.id.person_name, "field 'personName'"), R.id.person_name, "field 'personName'");
    target.personFans = finder.castView(finder.findRequiredView(source, R.id.person_fans, "field 'personFans'"), R.id.person_fans, "field 'personFans'");
    target.ageText = finder.castView(finder.findRequiredView(source, R.id.age_text, "field 'ageText'"), R.id.age_text, "field 'ageText'");
    target.sexText = finder.castView(finder.findRequiredView(source, R.id.sex_text, "field 'sexText'"), R.id.sex_text, "field 'sexText'");
    target.areaText = finder.castView(finder.findRequiredView(source, R.id.area_text, "field 'areaText'"), R.id.area_text, "field 'areaText'");
    target.signText = finder.castView(finder.findRequiredView(source, R.id.sign_text, "field 'signText'"), R.id.sign_text, "field 'signText'");
    target.tvA = finder.castView(finder.findRequiredView(source, R.id.tv_a, "field 'tvA'"), R.id.tv_a, "field 'tvA'");
    target.tvANo = finder.castView(finder.findRequiredView(source, R.id.tv_a_no, "field 'tvANo'"), R.id.tv_a_no, "field 'tvANo'");
    View view;
    // The attention view is looked up once and used twice: it is cast into the field and it
    // receives the listener.
    view = finder.findRequiredView(source,R.id.attention,"field 'attentionl', method 'onClick', and method 'onClick'");
    target.attentionl = finder.castView(view,R.id.attention,"field 'attentionl'");
    view.setOnClickListener(new DebouncingOnClickListener(){

        @Override
        public void doClick(View v) {
            // Both handlers run on each tap. onClick(View) gets the attention id, which matches
            // none of its cases. onClick() then does the login check and the follow request.
            target.onClick(v);
            target.onClick();
        }
    });

    // The back view has no field, so only its listener is set and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.backing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });

  }

  @Override
  public void unbind(T target) {
    //释放资源
    target.personIcon = null;
    target.personName = null;
    target.personFans = null;
    target.ageText = null;
    target.sexText = null;
    target.areaText = null;
    target.signText = null;
    target.tvA = null;
    target.tvANo = null;
    target.attentionl = null;
  }
}
