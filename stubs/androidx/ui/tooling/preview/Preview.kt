// Stand-in for the Compose alpha annotation androidx.ui.tooling.preview.Preview; it marks previews and does
// nothing in the build (callers use it without parameters).
package androidx.ui.tooling.preview

@Target(AnnotationTarget.FUNCTION)
annotation class Preview
