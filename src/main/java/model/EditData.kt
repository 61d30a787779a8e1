package model

/** The profile fields handed to the edit screen under "Edit" (app/model/EditData). */
typealias EditData = app.model.EditData
