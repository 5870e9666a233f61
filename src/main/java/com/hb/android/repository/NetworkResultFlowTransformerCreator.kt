/*
 * Creates a ResultFlowTransformer with no arguments; networkModule registers it as a single, so
 * one instance is shared.
 */
package com.hb.android.repository

import com.hb.android.repository.network.ResultFlowTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkResultFlowTransformerCreator {
    operator fun invoke(scope: Scope, it: ParametersHolder): ResultFlowTransformer {
        return ResultFlowTransformer()
    }
}
