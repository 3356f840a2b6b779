// Stand-in for Play In-App Review's ReviewInfo (the library is not served): the handle of one
// granted review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
