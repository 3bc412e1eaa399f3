package com.fentazo;

import android.app.Activity;

/**
 * The game's screen. Its content is the game engine's, which is not rebuilt here: it only opens.
 */
public class MainActivity extends Activity {
}
