/*
 * Rewards SnsException with a fixed message and no cause or extra fields.
 */
package io.wondrous.sns.data.exception.rewards

import io.wondrous.sns.data.exception.SnsException

class RewardOfferwallException : SnsException("Reward offerwall error")
