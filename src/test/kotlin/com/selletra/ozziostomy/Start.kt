package com.selletra.ozziostomy

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, not a test: Robolectric is the Android host here. It creates the Application
 * named in the manifest and MainActivity (VIEW_TYPE from -Dview), runs the main looper for
 * -Dseconds (default 4: past the 2 s splash and its fade), prints the texts on the screen and
 * writes target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = Screen.launch(System.getProperty("view")?.ifEmpty { null })
        Screen.pass(1000L * (System.getProperty("seconds")?.toLongOrNull() ?: 4))
        Screen.texts().forEach { println("screen: $it") }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png")
    }
}
