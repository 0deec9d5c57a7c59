// Stand-in for the shrunk library value type that app.async.EmptyValue wraps (eb.Value).
package eb

open class Value
