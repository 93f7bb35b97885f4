package app.privacy

/** The singleton component as the Application sees it. */
interface ApplicationInjector
