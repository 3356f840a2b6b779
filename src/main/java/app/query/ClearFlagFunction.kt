package app.query

// Copies the value node with its values marked as masked.
object ClearFlagFunction : (ValueNode) -> ValueNode {
    /**
     * Keeps the value and sets the second flag to true.
     */
    override fun invoke(node: ValueNode): ValueNode {
        return ValueNode(node.value, true)
    }
}
