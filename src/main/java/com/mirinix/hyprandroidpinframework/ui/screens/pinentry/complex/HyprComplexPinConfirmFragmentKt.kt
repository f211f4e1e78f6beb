package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex
