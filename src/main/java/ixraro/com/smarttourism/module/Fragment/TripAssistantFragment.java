/*
 * Inflates the trip-assistant layout and sends each of its four entries to WebActivity, passing
 * the page to show as an int extra named "type". onCreateView makes the fragment the click
 * listener of all four views, and onClick turns the tapped view's id into a value from 3 to 6
 * before it starts the activity.
 */
package ixraro.com.smarttourism.module.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.WebActivity;

/**
 * The trip-assistant tab: travel complaint, complaint progress, guide lookup and long-distance
 * bus, each opening WebActivity with its page type (3 to 6).
 */
public class TripAssistantFragment extends BaseFragment implements View.OnClickListener {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment manager adds
        // the returned view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trip_assistant, null);
        view.findViewById(R.id.travel_complaint).setOnClickListener(this);
        view.findViewById(R.id.complaint_progress).setOnClickListener(this);
        view.findViewById(R.id.guide_query).setOnClickListener(this);
        view.findViewById(R.id.bus_query).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int type;
        // For example, tapping the complaint-progress view gives type 4, which WebActivity
        // receives under the key "type".
        switch (v.getId()) {
            case R.id.travel_complaint:
                type = 3;
                break;
            case R.id.complaint_progress:
                type = 4;
                break;
            case R.id.guide_query:
                type = 5;
                break;
            // Only four views carry this listener, so anything that falls through here can only be
            // the fourth entry.
            default: // R.id.bus_query
                type = 6;
                break;
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
