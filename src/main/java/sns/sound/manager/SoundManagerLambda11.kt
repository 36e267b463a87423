package sns.sound.manager

import io.reactivex.functions.Action

/** Action that does nothing for every [classId]. */
class SoundManagerLambda11 : io.reactivex.functions.Action {

    public constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * The body is empty for every classId, so running it has no effect.
     */
    public override fun run() {
    }

    private var classId: Int
}
