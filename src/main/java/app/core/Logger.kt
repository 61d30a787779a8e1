package app.core

/** The app's error logger (app.logging.Logger) under the name ProfileViewModel imports. */
typealias Logger = app.logging.Logger
