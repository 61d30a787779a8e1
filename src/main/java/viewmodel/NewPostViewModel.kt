package viewmodel

/** The other name of the new-post view model (app.viewmodels.NewPostViewModel). */
typealias NewPostViewModel = app.viewmodels.NewPostViewModel
