/*
 * A screen with no code of its own; all behaviour comes from BaseActivity.
 */
package com.melnovio.cricketlive.livecrickettv.livecricket.activity;

import common.support.cricket.app.main.base.BaseActivity;

public class UpcomingMatchesActivity extends BaseActivity {
}
