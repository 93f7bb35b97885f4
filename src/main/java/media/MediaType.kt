/*
 * Lists the sources of a picked image, and Gallery is the only one.
 */
package media

/** Where a picked image comes from. */
enum class MediaType {
    Gallery,
}
