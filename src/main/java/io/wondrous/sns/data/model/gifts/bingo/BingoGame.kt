/*
 * Scores a bingo game by laying the items' gifted flags into rows of five, then counting full
 * rows, full columns and both full diagonals.
 */
package io.wondrous.sns.data.model.gifts.bingo

data class BingoGame(
    val id: String,
    val card: BingoCard,
    val items: List<BingoItem>
) {
    val bingoCount: Int
        get() {
            // windowed drops a trailing partial row, so 23 items give four rows.
            val grid: List<List<Boolean>> = items.map { it.isGifted }.windowed(5, 5)
            return checkBingo(grid)
        }

    val isCompleted: Boolean
        get() = items.all { it.isGifted }

    private fun checkBingo(grid: List<List<Boolean>>): Int {
        var count = 0
        val size = grid.size

        // check rows
        for (i in 0 until size) {
            if (grid[i].all { it }) {
                count++
            }
        }

        // check columns
        for (i in 0 until size) {
            if ((0 until size).all { j -> grid[j][i] }) {
                count++
            }
        }

        // check diagonals
        if ((0 until size).all { i -> grid[i][i] }) count++

        // Check top-right to bottom-left diagonal
        if ((0 until size).all { i -> grid[i][size - 1 - i] }) count++

        return count
    }
}
