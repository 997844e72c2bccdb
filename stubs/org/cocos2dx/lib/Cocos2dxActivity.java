// Stand-in for the cocos2d-x engine's activity: a plain Activity, no engine is rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
