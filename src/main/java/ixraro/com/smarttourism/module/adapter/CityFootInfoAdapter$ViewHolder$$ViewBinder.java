/*
 * Connects the reply-row views of CityFootInfoAdapter's ViewHolder to its fields. bind looks each
 * id up in the source view, requires it to exist, and casts it into the matching field; unbind
 * sets every field back to null. The ViewHolder constructor calls ButterKnife.bind, which runs
 * this binder, so the fields are filled before getView uses them.
 */
package ixraro.com.smarttourism.module.adapter;

import android.view.View;

import butterknife.ButterKnife;

import ixraro.com.smarttourism.R;

public class CityFootInfoAdapter$ViewHolder$$ViewBinder<T extends CityFootInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_footinfo_reply_userpic, "field 'ivItemFootinfoReplyUserpic'");
        target.ivItemFootinfoReplyUserpic = finder.castView(view, R.id.iv_item_footinfo_reply_userpic, "field 'ivItemFootinfoReplyUserpic'");
        view = finder.findRequiredView(source, R.id.tv_item_footinfo_reply_username, "field 'tvItemFootinfoReplyUsername'");
        target.tvItemFootinfoReplyUsername = finder.castView(view, R.id.tv_item_footinfo_reply_username, "field 'tvItemFootinfoReplyUsername'");
        view = finder.findRequiredView(source, R.id.tv_item_footinfo_reply_time, "field 'tvItemFootinfoReplyTime'");
        target.tvItemFootinfoReplyTime = finder.castView(view, R.id.tv_item_footinfo_reply_time, "field 'tvItemFootinfoReplyTime'");
        view = finder.findRequiredView(source, R.id.tv_item_footinfo_reply_yes, "field 'tvItemFootinfoReplyYes'");
        target.tvItemFootinfoReplyYes = finder.castView(view, R.id.tv_item_footinfo_reply_yes, "field 'tvItemFootinfoReplyYes'");
        view = finder.findRequiredView(source, R.id.tv_item_footinfo_reply_reply, "field 'tvItemFootinfoReplyReply'");
        target.tvItemFootinfoReplyReply = finder.castView(view, R.id.tv_item_footinfo_reply_reply, "field 'tvItemFootinfoReplyReply'");
        view = finder.findRequiredView(source, R.id.tv_item_footinfo_reply_context, "field 'tvItemFootinfoReplyContext'");
        target.tvItemFootinfoReplyContext = finder.castView(view, R.id.tv_item_footinfo_reply_context, "field 'tvItemFootinfoReplyContext'");
        view = finder.findRequiredView(source, R.id.ll_item_footinfo_reply_reply, "field 'llItemFootinfoReplyReply'");
        target.llItemFootinfoReplyReply = finder.castView(view, R.id.ll_item_footinfo_reply_reply, "field 'llItemFootinfoReplyReply'");
    }

    @Override
    public void unbind(T target) {
        target.ivItemFootinfoReplyUserpic = null;
        target.tvItemFootinfoReplyUsername = null;
        target.tvItemFootinfoReplyTime = null;
        target.tvItemFootinfoReplyYes = null;
        target.tvItemFootinfoReplyReply = null;
        target.tvItemFootinfoReplyContext = null;
        target.llItemFootinfoReplyReply = null;
    }
}
