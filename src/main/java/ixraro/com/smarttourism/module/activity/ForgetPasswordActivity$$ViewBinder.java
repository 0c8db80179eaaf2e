/*
 * Connects ForgetPasswordActivity's eight view fields to the views in a source layout and wires
 * the getcode and login views to its onClick handler. bind looks up each id with findRequiredView,
 * casts it to the field's type and stores it on the target, and unbind later nulls the same eight
 * fields. bind must run after the layout is in place, or the lookups find nothing.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text argument names the field in the error raised when the id is absent, so a
        // missing view stops binding at the first miss.
        view = finder.findRequiredView(source, R.id.backing, "field 'backing'");
        target.backing = finder.castView(view, R.id.backing, "field 'backing'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
        target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
        // Repeat clicks that come close together are filtered before they reach the activity's
        // onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verification, "field 'verification'");
        target.verification = finder.castView(view, R.id.verification, "field 'verification'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the target drop its references to the views of a layout it no
        // longer uses.
        target.backing = null;
        target.title = null;
        target.titleBar = null;
        target.phone = null;
        target.getcode = null;
        target.verification = null;
        target.password = null;
        target.login = null;
    }
}
