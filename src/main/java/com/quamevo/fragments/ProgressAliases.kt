package com.quamevo.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Other names under which the app shows the loading overlay, CarfoxCircularProgress.

@Composable
fun CircularProgress(modifier: Modifier, isVisible: Boolean) = CarfoxCircularProgress(modifier, isVisible)

@Composable
fun CarfoxProgressBar(modifier: Modifier, isVisible: Boolean) = CarfoxCircularProgress(modifier, isVisible)

@Composable
fun PieChartLegend(modifier: Modifier, isVisible: Boolean) = CarfoxCircularProgress(modifier, isVisible)
