package com.dalronix.calculator.ui.splash
