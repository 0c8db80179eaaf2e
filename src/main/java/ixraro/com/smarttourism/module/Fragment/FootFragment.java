/*
 * Shows one list of city footprints, hot or newest as fixed by the type argument, in a two-column
 * grid that loads ten items per page. onCreateView reads the type and inflates the layout, and
 * onActivityCreated wires the views and adapter and then requests the first page through
 * UserDispatch. Replies arrive in onCityFoot, which records the page number for the current type,
 * empties the adapter on page 1 and appends the items. Scrolling to the bottom asks for the
 * recorded page plus one, while pull-to-refresh and becoming visible again restart from page 1.
 */
package ixraro.com.smarttourism.module.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.CityFootInfoActivity;
import ixraro.com.smarttourism.module.adapter.CityFootAdapter;
import ixraro.com.smarttourism.module.entity.CityFootBean;
import ixraro.com.smarttourism.module.showInter.CityFootInter;
import ixraro.com.smarttourism.module.view.BottomRecyclerView;
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.SpUtils;
import ixraro.com.smarttourism.util.SpacesItemDecoration;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

/**
 * 足迹fragment
 */

public class FootFragment extends BaseFragment implements CityFootInter,BottomRecyclerView.OnBottomListener
        ,SwipeRefreshLayout.OnRefreshListener, CityFootAdapter.OnItemClickLitener  {

    /**热门*/
    public static final int HOT = 1;
    /**最新*/
    public static final int NEW = 2;
    private int page = 1;  // 初始加载页数都是1
    private int pageSize=10;

    private static final String TYPE="TYPE";
    /**当前集合类型 1,热门  2,新*/
    private int type;


    private View view;

    private BottomRecyclerView rv;
    private CityFootAdapter recycleAdapter;

    private SwipeRefreshLayout sw;

    /**
     * Every request sets this to 0 first, so 0 is the userId always sent.
     */
    private int userId;

    /**当前选择城市id*/
    private int cityId;

    /**
     * Last page number onCityFoot reported for each type, starting at 0, so OnBottom before any
     * reply asks for page 1; once page 3 arrives, OnBottom asks for page 4.
     */
    private int hotpage;
    private int newpage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key gives -1, which is not HOT, so onCityFoot and OnBottom then work with
            // newpage.
            type = getArguments().getInt(TYPE,-1);
        }

        return view=inflater.inflate(R.layout.fragment_foot,null);
    }


    /**
     * 创建实例
     * @param type (1,热门  2,新)
     */
    public static FootFragment newInstance(int type){

        FootFragment fragment=new FootFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // initView must run first, because initData sets the adapter on rv, which initView looks
        // up.
        initView();
        initData();
    }

    private void initView(){
        sw=(SwipeRefreshLayout)view.findViewById(R.id.sw_footprint);
        rv=(BottomRecyclerView) view.findViewById(R.id.rv_footprint);
        rv.addItemDecoration(new SpacesItemDecoration(16));
        rv.setOnBottomListener(this);
        sw.setOnRefreshListener(this);

    }


    private void initData(){

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycleAdapter=new CityFootAdapter(getContext());
           rv.setItemAnimator(new DefaultItemAnimator());
           rv.setLayoutManager(layoutManager);
           rv.setAdapter(recycleAdapter);
           recycleAdapter.setOnItemClickLitener(this);

       getData();
    }


    public void getData(){
        // Read again on each getData call with a default of 0; OnBottom reuses the last value
        // read, so a city change takes effect only after a refresh or after the fragment is shown
        // again.
        cityId= SpUtils.getPrefInt(getContext(),"maincityid",0);

        userId=0;
        // Sends whatever page currently holds; onRefresh and onHiddenChanged reset it to 1 first.
        UserDispatch.getInstance().getCityFoot(this,userId,cityId,type,page,pageSize,0);
    }


    @Override
    public void onFailed(int requestCode, int errorCode, String describe, String url) {
        sw.setRefreshing(false);
        // Stops the spinner and shows describe, or a network hint when describe is null.
        ToastUtil.toast(describe == null ? "请检查网络" : describe);
    }


    @Override
    public void onCityFoot(List<CityFootBean> footList,int page) {


        if(type==HOT){
            hotpage=page;
        }else {
            newpage=page;
        }

        // Page 1 replaces the list instead of appending to it, so a refresh does not duplicate
        // items.
        if(page==1){
            recycleAdapter.clear();
        }

        recycleAdapter.addList(footList,recycleAdapter.getItemCount()==0?1:0);
        sw.setRefreshing(false);

    }


    @Override
    public void OnBottom() {
        //判断网络

        boolean isNet= PhoneUtil.isNetworkAvailable(getActivity());
        // Offline: no request is sent, and the spinner is stopped.
        if(!isNet){
            ToastUtil.toast("网络已断开,请检查网络");
            sw.setRefreshing(false);

        }else {
            userId=0;
            if(type==HOT){
                page=hotpage+1;
                UserDispatch.getInstance().getCityFoot(this,userId,cityId,type,page,pageSize,0);
            }else {
                page=newpage+1;
                UserDispatch.getInstance().getCityFoot(this,userId,cityId,type,page,pageSize,0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads from page 1 and picks up the current
        // city.
        if(!hidden) {
            page=1;
            getData();
        }
    }


    @Override
    public void onRefresh() {
        boolean isNet= PhoneUtil.isNetworkAvailable(getActivity());
        if(!isNet){
            ToastUtil.toast("网络已断开,请检查网络");
            sw.setRefreshing(false);
        }else {
            page=1;
            getData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(getActivity(), CityFootInfoActivity.class);
        // getItemId returns a long; passing it through String.valueOf and parseInt throws
        // NumberFormatException if the id does not fit in an int.
        int footId=Integer.parseInt(String.valueOf(recycleAdapter.getItemId(position)));
        intent.putExtra("footID",footId);
        startActivity(intent);
    }

    /**
     * Long clicks are accepted but do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
