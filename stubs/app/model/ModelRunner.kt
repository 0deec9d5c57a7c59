// Stand-in for Facebook's on-device model runner (ModelManager.predict): no model ships here, so
// every prediction answers null.
package app.model

object ModelRunner {
    fun predict(task: Int, features: Array<FloatArray>, texts: Array<String>): Array<String?>? = null
}
