package sns.animation.interpolator
