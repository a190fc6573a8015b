// Stand-in for com.ms.banner (Banner by songwenju/"ms"): the click on a banner page.
package com.ms.banner.listener;

import android.view.View;

import java.util.List;

public interface OnBannerClickListener {

    void onBannerClick(View view, List data, int position);
}
