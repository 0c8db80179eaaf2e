/*
 * Shows the visitors layout and adds no behavior beyond what BaseActivity provides.
 */
package ixraro.com.smarttourism.module.activity;

import android.os.Bundle;

import ixraro.com.smarttourism.R;

public class VisitorsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visitors);
        super.onCreate(savedInstanceState);
    }
}
