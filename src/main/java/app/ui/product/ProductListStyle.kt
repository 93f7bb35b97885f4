package app.ui.product

typealias ProductListStyle = vi.ListStyle
