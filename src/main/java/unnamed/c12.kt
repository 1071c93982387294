// Own code under its R8 name: the outlined concatenation of a label and its value ("Director: " + name).
package unnamed

object c12 {
    @JvmStatic
    fun a(first: String, second: String): String = first + second
}
