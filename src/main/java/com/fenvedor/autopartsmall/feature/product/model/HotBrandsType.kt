/*
 * Gives the product feature its own name for vi.FilterSpec.
 */
package com.fenvedor.autopartsmall.feature.product.model

typealias HotBrandsType = vi.FilterSpec
