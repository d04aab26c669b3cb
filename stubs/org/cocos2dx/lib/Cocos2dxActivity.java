// Stand-in for cocos2d-x's Cocos2dxActivity: the engine, with its GL view, is not here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
