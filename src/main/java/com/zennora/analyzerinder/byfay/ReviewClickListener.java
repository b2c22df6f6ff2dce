/*
 * Click handler that ends the given review request through its finish method on any click.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class ReviewClickListener implements android.view.View.OnClickListener {

  final ReviewRequest request;

  ReviewClickListener(ReviewRequest reviewRequest) {
    request = reviewRequest;
  }


  @Override
  public void onClick(View view) {
    request.finish();
  }

}
