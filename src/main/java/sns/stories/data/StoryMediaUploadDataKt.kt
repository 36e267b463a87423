package sns.stories.data
