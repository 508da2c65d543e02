// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
