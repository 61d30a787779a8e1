package com.quavotor.whabe.presentation.main

import app.home.TopNavigatorState
import app.listeners2.MainScreenFragment

/** The main screens' top-bar calls under the names these fragments use (MainScreenFragment). */
fun MainScreenFragment.setTopNavigatorState(state: TopNavigatorState) = applyUiState(state)

/** A secondary screen shows the top bar (its state comes next, from setTopNavigatorState). */
fun MainScreenFragment.setUpNavigator() = setOverlayVisible(true)
