// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served): Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {}
